package com.cyroto.coordlib.data;

import java.io.Serializable;

/** Height surface fitting parameters. */
public class HFitting implements Serializable
{
    private static final long serialVersionUID = 1L;
}
