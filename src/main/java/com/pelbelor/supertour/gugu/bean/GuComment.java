package com.pelbelor.supertour.gugu.bean;

import com.pelbelor.supertour.home.information.model.VideoCommentEntity;

/**
 * One page of a gugu post's comments: the same fields as a column video's.
 */
public class GuComment extends VideoCommentEntity {
}
