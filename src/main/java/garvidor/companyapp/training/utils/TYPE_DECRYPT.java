package garvidor.companyapp.training.utils;

/** What a downloaded file is decrypted as; the values are the file type codes (1 video, 2 voice, 3 pdf). */
public enum TYPE_DECRYPT {
    VIDEO(1), VOICE(2), PDF(3);

    private final int value;

    TYPE_DECRYPT(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
