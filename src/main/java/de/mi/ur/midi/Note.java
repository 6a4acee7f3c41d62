package de.mi.ur.midi;

// Chromatic scale from the contra octave up to the small octave.
// (Tone values used in MIDI are in quotes)
public enum Note {
	/**
	 * Declaration order is the pitch order: Synthesizer adds 24 to the ordinal, so C_SMALL
	 * (ordinal 24) plays as 48 and H_SMALL (35) as 59. Inserting or reordering constants shifts
	 * every pitch.
	 */
	C_CONTRA, // "24"
	C_SHARP_CONTRA,
	D_CONTRA,
	D_SHARP_CONTRA,
	E_CONTRA,
	F_CONTRA,
	F_SHARP_CONTRA,
	G_CONTRA,
	G_SHARP_CONTRA,
	A_CONTRA,
	A_SHARP_CONTRA,
	H_CONTRA,
	
	C_GREAT,
	C_SHARP_GREAT,
	D_GREAT,
	D_SHARP_GREAT,
	E_GREAT,
	F_GREAT,
	F_SHARP_GREAT,
	G_GREAT,
	G_SHARP_GREAT,
	A_GREAT,
	A_SHARP_GREAT,
	H_GREAT,
	
	C_SMALL, // "48"
	C_SHARP_SMALL,
	D_SMALL,
	D_SHARP_SMALL,
	E_SMALL,
	F_SMALL,
	F_SHARP_SMALL,
	G_SMALL,
	G_SHARP_SMALL,
	A_SMALL,
	A_SHARP_SMALL,
	H_SMALL, // "59"
	;
}
