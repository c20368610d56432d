/*
 * Declares one empty public class with no fields, constructors or methods.
 */
package lorlador.mobile.dani;

public class DataBindingTriggerClass {
}
