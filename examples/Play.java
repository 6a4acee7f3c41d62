import de.mi.ur.midi.Instrument;
import de.mi.ur.midi.Note;
import de.mi.ur.midi.Synthesizer;

// Plays each argument: PIANO or DRUMS switches the instrument, any other is a Note.
public class Play {
	public static void main(String[] args) throws Exception {
		Synthesizer synthesizer = new Synthesizer();
		for(String arg : args){
			if(arg.equals("PIANO") || arg.equals("DRUMS")){
				synthesizer.setInstrument(Instrument.valueOf(arg));
			} else {
				// Any other argument must name a Note; an unknown name throws and skips close.
				synthesizer.playNote(Note.valueOf(arg), 100);
				Thread.sleep(250);
			}
			System.out.println(synthesizer.getCurrentInstrument() + " " + arg);
		}
		synthesizer.close();
	}
}
