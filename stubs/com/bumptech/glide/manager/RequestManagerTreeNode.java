// Stand-in for Glide's RequestManagerTreeNode; also called s3.m_2.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
