/*
 * Per-mob tables indexed 0 to MOB_COUNT-1: five numbers per mob, an image-order mapping and
 * increasing start values.
 */
package RenveBex;

public class MobDefaultData {

/**
 * Matches the 22 rows of mob_default_data and the 22 entries of each int table below.
 */
public static int MOB_COUNT = 22;

public static float[][] mob_default_data = {
	{		130, 4, 1.2f, 3, 7},
	{		200, 4, 1.8f, 3, 10},
	{	   1000, 6, 1.5f, 3, 16},
	{	   2000, 4, 2.2f, 3, 24},
	{	   2000, 4, 2.5f, 1, 44},
	{	  10000, 6, 1.7f, 3, 170},
	{	   1200, 4, 2.4f, 3, 20},
	{	  70000, 4, 1.5f, 3, 600},
	{	   9000, 4, 2.0f, 3, 190},
	{	   6400, 4, 1.8f, 3, 140},
	{	  24000, 7, 1.9f, 3, 270},
	{	 150000, 4, 1.0f, 3, 1800},
	{	  34000, 4, 2.0f, 3, 300},
	{	  48000, 6, 1.5f, 3, 400},
	{	 400000, 7, 5.0f, 3, 7000},
	{	  64000, 4, 2.1f, 3, 500},
	{	 200000, 4, 2.5f, 3, 700},
	{	1000000, 4, 1.7f, 3, 15000},
	{	 130000, 4, 1.3f, 3, 640},
	{	2500000, 6, 2.3f, 3, 20000},
	{	6000000, 4, 1.2f, 3, 40000},
	{		1000, 2, 3.0f, 1,     0},
	
};

/**
 * Holds each value from 0 to 21 exactly once, so it is a reordering of the mob indices.
 */
public static int[] mob_by_image = {
			6,  0,
			3,  9,
			4,  1,
			2, 14,
		   11,  7,
		    8,  5,
		   10, 17,
		   20, 12,
		   16, 13,
		   18, 15,
		   19, 21 
};

/**
 * Values rise strictly, from 16 to 104.
 */
public static int[] mob_start_actnum = {
	16,  20,
	24,  28,
	32,  34,
	39,  43,
	47,  52,
	56,  60,
	65,  69,
	73,  78,
	82,  86,
	90,  94,
	100, 104
};


} // class MobDefaultData
