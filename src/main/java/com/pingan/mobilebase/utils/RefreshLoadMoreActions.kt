/*
 * Receives the page number and page size to fetch on refresh or load-more.
 */
package com.pingan.mobilebase.utils

interface RefreshLoadMoreActions {
        fun onRefreshAction(pageNo:Int, count:Int)
        fun onLoadMoreAction(pageNo:Int,count:Int)
}
