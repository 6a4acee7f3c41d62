/*
 * Instruments the synthesizer plays: PIANO selects channel 0, DRUMS channel 9.
 */
package de.mi.ur.midi;

public enum Instrument {
	PIANO,
	DRUMS
	;
}
