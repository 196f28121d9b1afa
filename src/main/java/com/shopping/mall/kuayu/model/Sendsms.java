/*
 * Adds nothing to Common; it only gives that base class its own type name.
 */
package com.shopping.mall.kuayu.model;

public class Sendsms extends Common {
}
