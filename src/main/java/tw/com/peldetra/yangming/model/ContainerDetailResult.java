/*
 * Carries one container's event history and an error message. Both fields accept two JSON keys
 * through Gson alternates and have getter and setter pairs under both names, so getMessage and
 * getErrorMessage, like getEvents and getEventList, always read the same field.
 */
package tw.com.peldetra.yangming.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The events of one container.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class ContainerDetailResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * When a reply holds both "errorMessage" and "message", Gson keeps whichever it reads last.
     */
    @SerializedName(value = "errorMessage", alternate = {"message"})
    private String errorMessage;
    /**
     * Events keep the order they had in the reply; nothing here sorts them by date.
     */
    @SerializedName(value = "eventList", alternate = {"events"})
    private ArrayList<ContainerEvent> eventList;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    public void setMessage(String message) {
        this.errorMessage = message;
    }

    public ArrayList<ContainerEvent> getEventList() {
        return eventList;
    }

    public void setEventList(ArrayList<ContainerEvent> eventList) {
        this.eventList = eventList;
    }

    public ArrayList<ContainerEvent> getEvents() {
        return eventList;
    }

    public void setEvents(ArrayList<ContainerEvent> events) {
        this.eventList = events;
    }
}
