package activityresult

import android.content.Context
import android.content.Intent

/**
 * A contract that turns an input into an `Intent` for starting an Activity, and turns the
 * result code and intent it returns back into an output.
 *
 * @param <I> the type of the input required to execute this contract
 * @param <O> the type of result returned by this contract
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Wraps the output so that a null O can still be told apart from getSynchronousResult
     * returning no result at all.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Creates the `Intent` for the given input.
     *
     * @param context   Context to be used to create the intent
     * @param input   the input value
     * @return An intent populated with the desired input
     */
    abstract fun createIntent(context: Context, input: I): Intent


    /**
     * Converts a result code and intent into `O`.
     *
     * @param resultCode as returned by the child activity
     * @param intent   as returned by the child activity
     * @return a parsed output
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result that is available without launching the activity, or `null`.
     * This default implementation always returns `null`.
     *
     * @param context Context to be used to perform any work
     * @param input   the input value
     * @return a synchronous result or `null`
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // Overrides return a non-null wrapper when the output is already known for this input.
        return null
    }

}
