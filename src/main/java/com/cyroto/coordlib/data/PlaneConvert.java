package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Plane (2D, 4 parameter) conversion parameters. */
public class PlaneConvert implements Serializable
{
    private static final long serialVersionUID = 1L;
}
