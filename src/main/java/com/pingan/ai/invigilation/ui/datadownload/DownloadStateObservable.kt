/*
 * Wraps java.util.Observable; notify marks a change first, because notifyObservers skips observers
 * otherwise.
 */
package com.pingan.ai.invigilation.ui.datadownload

import java.util.Observable

class DownloadStateObservable : Observable() {
  fun notify(state: DownloadState) {
    setChanged()
    notifyObservers(state)
  }
}
