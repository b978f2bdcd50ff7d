/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.rendafen.project.ninjia.ui.component;

public class BuyMoneyButton {
}
