package com.ixranix.mod;

/**
 * Interface for arrows that can pierce blocks.
 */
public interface IBlockPiercingArrow {
    /**
     * Whether the arrow may pierce and whether it already has are separate flags, set
     * independently.
     */
    boolean ixranix_isBlockPiercing();
    void ixranix_setBlockPiercing(boolean piercing);
    boolean ixranix_hasPiercedBlock();
    void ixranix_setHasPiercedBlock(boolean pierced);
}
