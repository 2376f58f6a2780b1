package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Transformation grid file parameters. */
public class TransGrid implements Serializable
{
    private static final long serialVersionUID = 1L;
}
