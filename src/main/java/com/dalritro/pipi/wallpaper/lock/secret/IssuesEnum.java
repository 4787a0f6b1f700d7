package com.dalritro.pipi.wallpaper.lock.secret;

/** The secret-protection questions of the text lock; the key is the question that is shown and saved. */
public enum IssuesEnum {
    issues_1("What was the name of your first pet?"),
    issues_2("In which city were you born?"),
    issues_3("What was the name of your primary school?"),
    issues_4("What is your favourite food?"),
    issues_5("What is your mother's maiden name?"),
    issues_6("Who was your best childhood friend?");

    private final String key;

    IssuesEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
