package app.core

/**
 * Compiled once. "\s" already covers "\n", so each match is exactly one character.
 */
private val whitespacePattern = "\\s|\\n".toRegex()

/**
 * Regex für ein einzelnes Whitespace- oder Zeilenumbruch-Zeichen.
 */
val whitespaceRegex: Regex
    get() = whitespacePattern
