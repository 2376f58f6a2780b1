/*
 * Serializable data holder with no fields besides its serialVersionUID.
 */
package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Map projection parameters. */
public class PrjParas implements Serializable
{
    private static final long serialVersionUID = 1L;
}
