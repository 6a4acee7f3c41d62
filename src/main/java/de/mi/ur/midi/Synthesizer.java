/*
 * Plays single notes on the default Java Sound synthesizer, which the constructor opens and whose
 * channels it keeps. setInstrument picks the channel that later notes go to. Each note gets its
 * own thread, which switches the tone on, sleeps, then switches it off unless a newer thread has
 * restarted that tone on the same channel. The shared map, locked on itself, records that newest
 * thread for each tone.
 */
package de.mi.ur.midi;

import java.util.HashMap;
import java.util.Map;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

public class Synthesizer {
	private static final int NOTE_ON_DURATION = 200;
	/**
	 * A note's tone value is this plus its ordinal: C_SMALL, with ordinal 24, gives 48.
	 */
	private static final int CONTRA_C_TONE_VALUE = 24;
	private javax.sound.midi.Synthesizer synth;
	private MidiChannel[] channels;
	private int currentChannel;
	/**
	 * The thread that last started each tone of each channel; only it switches that tone off.
	 */
	private final Map<MidiChannel, PlaybackThread[]> latestPlayback = new HashMap<>();
	
	public Synthesizer() throws MidiUnavailableException {
		channels = getMidiChannels();
		currentChannel = Instrument.PIANO.ordinal();
	}
	
	/**
	 * Also stores the opened synthesizer in synth, which close uses.
	 */
	private MidiChannel[] getMidiChannels() throws MidiUnavailableException{
		synth = MidiSystem.getSynthesizer();
		synth.open();
		channels = synth.getChannels();
		return channels;
	}
	
	public void close() {
		synth.close();
	}
	
	public void setInstrument(Instrument instrument) {
		switch(instrument){
		case PIANO:
			currentChannel = 0;
			break;
		case DRUMS:
			currentChannel = 9;
			break;
		default:
			break;
		}
	}
	
	public Instrument getCurrentInstrument() {
		switch(currentChannel){
		case 0:
			return Instrument.PIANO;
		case 9:
			return Instrument.DRUMS;
		}
		// Any channel other than 0 or 9 reports PIANO.
		return Instrument.PIANO;
	}
	
	public void playNote(Note note, int velocity) throws NoteOutOfBoundsException{
		play(note, velocity);
	}
	
	private void play(Note note, int velocity) throws NoteOutOfBoundsException {
		int toneValue = CONTRA_C_TONE_VALUE + note.ordinal();
		if(toneValue > 127 || toneValue < 0){
			throw new NoteOutOfBoundsException();
		}
		// Returns at once; the note sounds for NOTE_ON_DURATION milliseconds on the new thread.
		new PlaybackThread(channels[currentChannel], toneValue, velocity, NOTE_ON_DURATION).start();
	}
	
	public class NoteOutOfBoundsException extends Exception{} 
	
	private class PlaybackThread extends Thread {
		private MidiChannel channel;
		private int toneValue;
		private int velocity;
		private int duration;
		
		public PlaybackThread(MidiChannel channel, int toneValue, int velocity, int duration) {
			this.channel = channel;
			this.toneValue = toneValue;
			this.velocity = velocity;
			this.duration = duration;
		}
		
		@Override
		public void run() {
			synchronized(latestPlayback){
				// Registering first makes any older thread for this tone skip its noteOff, and
				// noteOff before noteOn restarts a tone that is already sounding.
				latestPlayback.computeIfAbsent(channel, key -> new PlaybackThread[128])[toneValue] = this;
				channel.noteOff(toneValue);
				channel.noteOn(toneValue, velocity);
			}
			try {
				Thread.sleep(duration);
			} catch (InterruptedException e) {
				// On interrupt the note is still switched off below, just early, unless it was restarted.
				e.printStackTrace();
			}
			synchronized(latestPlayback){
				// Only the newest thread for the tone ends it, so a repeated note is not cut
				// short.
				if(latestPlayback.get(channel)[toneValue] == this){
					channel.noteOff(toneValue);
				}
			}
		}
	}
}
