/*
 * Declares an empty final class with no fields or methods.
 */
package ir.pririvik.jokbazar;

public final class PlaceholderResources {

}
