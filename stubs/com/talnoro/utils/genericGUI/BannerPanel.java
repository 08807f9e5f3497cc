package com.talnoro.utils.genericGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the host application's banner: a white strip with a bold title above a line of
 * text, made by its builder.
 */
public class BannerPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private BannerPanel(final String title, final String text) {
		super(new BorderLayout(0, 5));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		final JLabel titleLabel = new JLabel(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		add(titleLabel, BorderLayout.NORTH);
		add(new JLabel(text), BorderLayout.CENTER);
	}

	public static class BannerBuilder {

		private String title;
		private String text;

		public BannerBuilder title(final String bannerTitle) {
			this.title = bannerTitle;
			return this;
		}

		public BannerBuilder text(final String bannerText) {
			this.text = bannerText;
			return this;
		}

		public BannerPanel build() {
			return new BannerPanel(title, text);
		}
	}
}
