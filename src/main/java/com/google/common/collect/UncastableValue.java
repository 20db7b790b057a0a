package com.google.common.collect;

/**
 * Tipo dell'app che app.helpers.MiscHelpers.throwCastFailure riceve e rifiuta sempre.
 */
public final class UncastableValue
{
}
