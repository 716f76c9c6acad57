/*
 * Exposes sendLog through BelvaZoCore without adding anything to its base class.
 */
package com.belvazo.msdk;

public class BelvaZoCore extends BaseBelvaZoCore {
}
