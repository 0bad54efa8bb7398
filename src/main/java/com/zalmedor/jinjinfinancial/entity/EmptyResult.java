/*
 * Declares an empty type with no fields or methods.
 */
package com.zalmedor.jinjinfinancial.entity;

public class EmptyResult {
}
