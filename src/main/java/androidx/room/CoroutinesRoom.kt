/*
 * Runs a Room database callable from a coroutine, choosing its dispatcher: a dispatcher already in
 * the coroutine context wins, then the transaction or query dispatcher, depending on
 * inTransaction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

public class CoroutinesRoom {
  public companion object {
    @JvmStatic
    public suspend fun <R> execute(
      db: RoomDatabase,
      inTransaction: Boolean,
      callable: Callable<R>,
    ): R {
      // Already inside an open transaction, so the callable runs on the current thread with no
      // dispatcher switch.
      if (db.isOpen && db.inTransaction()) {
        return callable.call()
      }
      // An existing TransactionElement context element wins; otherwise inTransaction chooses between
      // the transaction dispatcher and the query dispatcher.
      val transactionContext =
        coroutineContext[TransactionElement]?.transactionDispatcher
          ?: if (inTransaction) {
            db.transactionDispatcher
          } else {
            db.getQueryDispatcher()
          }
      return withContext(transactionContext) { callable.call() }
    }
  }
}
