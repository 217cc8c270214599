package app.reflect

import kotlin.Unit as j_2

/**
 * Whatever V is, the invocable's result type stays fixed to j_2.
 */
interface NoArgInvocable<out V>: Invocable<j_2>
