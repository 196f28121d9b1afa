/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.shopping.mall.kuayu.model;

public class ChexModel {
}
