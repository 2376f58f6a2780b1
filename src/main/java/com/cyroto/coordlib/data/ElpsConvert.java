package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Datum (ellipsoid to ellipsoid) conversion parameters, 7 or 3 parameter. */
public class ElpsConvert implements Serializable
{
    private static final long serialVersionUID = 1L;
}
