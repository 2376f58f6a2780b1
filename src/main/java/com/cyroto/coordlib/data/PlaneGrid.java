package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Plane correction grid file parameters. */
public class PlaneGrid implements Serializable
{
    private static final long serialVersionUID = 1L;
}
