/*
 * Declares an empty public interface with no constants or methods.
 */
package cn.rendafen.project.ninjia.ui;

public interface UIConfig {
}
