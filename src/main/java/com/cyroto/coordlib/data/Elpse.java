package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Ellipsoid parameters (semi-major axis, flattening). */
public class Elpse implements Serializable
{
    private static final long serialVersionUID = 1L;
}
