/*
 * Contract for adding, checking and removing ITUIBasePlayerObserver instances on a player.
 */
package com.tencent.qcloud.tuiplayer.core.player;

public interface PlayerObservable {

     void addPlayerObserver(ITUIBasePlayerObserver observer) ;

     boolean containObserver(ITUIBasePlayerObserver observer) ;

     void removePlayerObserver(ITUIBasePlayerObserver observer);
}
