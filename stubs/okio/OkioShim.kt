// Stand-in (stubs/): okio 2.x extension spellings over the served okio 1.17, which the app calls in both styles.
@file:JvmName("OkioShim")
package okio

// okio 2.x extension spellings on top of okio 1.x (the app calls both styles from Kotlin)
fun Source.buffer(): BufferedSource = Okio.buffer(this)
fun Sink.buffer(): BufferedSink = Okio.buffer(this)
fun java.io.File.source(): Source = Okio.source(this)
fun java.io.File.sink(): Sink = Okio.sink(this)
fun java.io.InputStream.source(): Source = Okio.source(this)
fun java.io.OutputStream.sink(): Sink = Okio.sink(this)
