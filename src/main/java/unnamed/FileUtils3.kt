/*
 * Declares a class whose private constructor prevents creating instances outside it.
 */
package unnamed

class FileUtils3 private constructor()
