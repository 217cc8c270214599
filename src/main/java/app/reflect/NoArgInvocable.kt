package app.reflect

/**
 * Whatever V is, the invocable's result type stays fixed to Unit.
 */
interface NoArgInvocable<out V>: Invocable<Unit>
