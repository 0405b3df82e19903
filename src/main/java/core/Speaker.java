package core;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/** Speaks the table's lines through Android's TextToSpeech. */
public class Speaker implements TextToSpeech.OnInitListener {
    public final TextToSpeech textToSpeech;
    /** Whether the engine is ready. */
    public boolean state = false;

    public Speaker(Context context) {
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        state = status == TextToSpeech.SUCCESS;
    }

    public void speak(String line) {
        textToSpeech.speak(line, TextToSpeech.QUEUE_FLUSH, null, line);
    }
}
