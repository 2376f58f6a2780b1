package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Output coordinate system definition parameters of a scheme. */
public class CRSDef implements Serializable
{
    private static final long serialVersionUID = 1L;
}
