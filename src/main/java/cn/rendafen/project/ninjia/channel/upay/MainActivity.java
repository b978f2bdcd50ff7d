/*
 * Declares an empty public class that holds no state and defines no behaviour.
 */
package cn.rendafen.project.ninjia.channel.upay;

public class MainActivity 
{
}
