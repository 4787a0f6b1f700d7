@file:JvmName("MathConstants")
@file:JvmMultifileClass

package unnamed

/**
 * Mathematical constant 'pi', the ratio of any circle's circumference to its diameter.
 */
public const val PI: Double = 3.141592653589793

/**
 * Euler's number, the positive number whose natural logarithm is 1.
 */
public const val E: Double = 2.718281828459045
