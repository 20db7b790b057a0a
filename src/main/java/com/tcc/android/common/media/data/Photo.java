package com.tcc.android.common.media.data;

import com.tcc.android.common.data.TCCData;

import java.io.Serializable;

/**
 * Una foto di un album o di un articolo: thumb1 e' l'immagine grande del visore, thumb2 la
 * miniatura della griglia. Serializable perche' la lista passa al visore come extra "photos".
 */
public class Photo extends TCCData implements Serializable {

	public String id;
	public String album;
	public String description;
	public String thumb1;
	public String thumb2;
	public String thumb3;
	public int position;

	public Photo() {
	}

	public Photo copy() {
		Photo photo = new Photo();
		photo.id = id;
		photo.album = album;
		photo.description = description;
		photo.thumb1 = thumb1;
		photo.thumb2 = thumb2;
		photo.thumb3 = thumb3;
		photo.position = position;
		return photo;
	}

	public void clear() {
		id = null;
		album = null;
		description = null;
		thumb1 = null;
		thumb2 = null;
		thumb3 = null;
		position = 0;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumb1() {
		return thumb1;
	}

	public void setThumb1(String thumb1) {
		this.thumb1 = thumb1;
	}

	public String getThumb2() {
		return thumb2;
	}

	public void setThumb2(String thumb2) {
		this.thumb2 = thumb2;
	}

	public void setThumb3(String thumb3) {
		this.thumb3 = thumb3;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
