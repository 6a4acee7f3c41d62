/*
 * Checks that a shared synthesizer sounds the expected pitch and reports its instrument. The pitch
 * test reads the recording as interleaved little-endian 16-bit pairs, uses the first value of each
 * pair, skips to the first loud frame, and picks the lag with the highest autocorrelation.
 */
package de.mi.ur.midi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

public class SynthesizerTest {
	// Every open synthesizer writes to target/sound.raw, so the class shares one.
	private static Synthesizer synthesizer;
	
	@BeforeClass
	public static void open() throws Exception {
		synthesizer = new Synthesizer();
	}
	
	@Test
	public void playNoteSoundsItsPitch() throws Exception {
		synthesizer.setInstrument(Instrument.PIANO);
		synthesizer.playNote(Note.A_SMALL, 100);
		Thread.sleep(300);
		ShortBuffer samples = ByteBuffer.wrap(Files.readAllBytes(Paths.get("target/sound.raw")))
				.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
		int frames = samples.limit() / 2;
		int start = 0;
		// Frames at or below 1000 in magnitude count as silence before the note starts.
		while(start < frames && Math.abs(samples.get(2 * start)) <= 1000){
			start++;
		}
		assertTrue("no sound recorded", start < frames);
		// The window holds at most 11025 frames, and stops 300 frames early so that i + lag stays
		// within the buffer at the largest lag.
		int end = Math.min(start + 11025, frames - 300);
		int bestLag = 0;
		double best = Double.NEGATIVE_INFINITY;
		for(int lag = 100; lag <= 300; lag++){
			double sum = 0;
			for(int i = start; i < end; i++){
				sum += (double) samples.get(2 * i) * samples.get(2 * (i + lag));
			}
			// A strict comparison keeps the smallest lag when sums tie.
			if(sum > best){
				best = sum;
				bestLag = lag;
			}
		}
		// MIDI tone 57 is 220 Hz: a period of about 200 frames at 44.1 kHz.
		assertEquals(200, bestLag, 2);
	}
	
	@Test
	public void setInstrumentIsReported() {
		synthesizer.setInstrument(Instrument.DRUMS);
		assertEquals(Instrument.DRUMS, synthesizer.getCurrentInstrument());
		synthesizer.setInstrument(Instrument.PIANO);
		assertEquals(Instrument.PIANO, synthesizer.getCurrentInstrument());
	}
}
