package com.example.villagerecruits.economy.materials;

/** Building material families a village stocks. */
public enum ResourceFamily { WOOD, STONE, SAND, WOOL }
