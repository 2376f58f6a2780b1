/*
 * Serializable data holder with no fields besides its serialVersionUID.
 */
package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Geoid model parameters. */
public class GeoidParas implements Serializable
{
    private static final long serialVersionUID = 1L;
}
