package com.example.villagerecruits.structures.cityplan;

import net.minecraft.core.BlockPos;

/**
 * Un segmento della RETE STRADALE del piano, tra gli estremi {@code a} e {@code b}.
 * {@code built} e' persistito per riprendere la costruzione.
 */
public class RoadSegment {
    /** Estremita' del segmento. */
    public BlockPos a, b;
    /** true = strada primaria, false = secondaria. */
    public boolean primary;
    /** true quando la strada e' stata fisicamente tracciata. */
    public boolean built;
    /** Indice (in {@link CityPlan#roads}) del SEGMENTO GENITORE verso il centro; -1 = radice.
     * Forma la dorsale ad ALBERO che permette di costruire ramo-per-ramo, genitore prima del figlio. */
    public int parentIndex = -1;

    /**
     * Leaves a and b null; they must be set before sameRoad or road laying read them.
     */
    public RoadSegment() {}

    /**
     * A new segment is unbuilt and a root until parentIndex is set.
     */
    public RoadSegment(BlockPos a, BlockPos b, boolean primary) {
        this.a = a; this.b = b; this.primary = primary;
    }
}
