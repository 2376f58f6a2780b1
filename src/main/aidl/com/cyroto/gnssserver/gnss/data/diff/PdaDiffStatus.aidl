package com.cyroto.gnssserver.gnss.data.diff;
parcelable PdaDiffStatus;
