/*
 * Declares an empty public class with no fields or methods.
 */
package jp.cytaro.firenze;

public class DataBindingTriggerClass {
}
