/*
 * Serializable data holder with no fields besides its serialVersionUID.
 */
package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Point adjustment parameters. */
public class PointAdj implements Serializable
{
    private static final long serialVersionUID = 1L;
}
