/*
 * Declares an empty public class with no fields or methods.
 */
package teco.meterintall.adapter.recle;

public class Iknow {

}
