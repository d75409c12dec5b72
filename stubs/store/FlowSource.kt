// Stand-in for a kotlinx Flow delegate interface merged into CallbackAdapter (library internal).
package store

import kotlinx.coroutines.flow.Flow

interface FlowSource {
    suspend fun collectWith(transform: suspend (Any?) -> Any?): Any?

    val data: Flow<Any?>
}
