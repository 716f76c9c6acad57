/*
 * The init settings handed to a platform.
 */
package com.belvazo.msdk.api;

public class InitBean {
}
