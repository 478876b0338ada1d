package com.qq.e.comm.pi;

/** Stand-in for the GDT ad SDK's bound ad data (see com.qq.e.comm.GdtStandIn): its price in fen, and in yuan. */
public interface AdData {
    int getECPM();

    String getECPMLevel();
}
